#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource in src/main/res whose name the given
com/qj/pptd/R.java lists keeps R.java's number (aapt v1 honours <public>; anim and attr excepted, see below); pinned ids are also
declared in values/ids.xml, as aapt v1 wants. Run from the project root after adding resources."""
import os, re

R = open('src/main/java/com/qj/pptd/R.java', encoding='utf-8').read()
given = {}
for block in re.finditer(r'class (\w+) \{(.*?)\n    \}', R, re.S):
    kind = 'id' if block.group(1) == 'ResourceIds' else block.group(1)
    for name, value in re.findall(r'int (\w+) = (\d+);', block.group(2)):
        given[(kind, name)] = int(value)

have = set()
res = 'src/main/res'
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for f in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, f)
        text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if kind == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            for tag, name in re.findall(r'<(\w+(?:-array)?)\s+name="([^"]+)"', text):
                if tag == 'item':
                    continue
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                have.add((t, name.replace('.', '_')))
            for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                have.add(('id', name))
        else:
            have.add((kind, f.split('.')[0]))
        have.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))

# aapt v1 wants attr as the first type (0x01), where R.java has anim: those two types get free ids
pinned = sorted(k for k in have if k in given and k[0] not in ('styleable', 'attr', 'anim'))
with open(os.path.join(res, 'values', 'public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in pinned:
        out.write(f'    <public type="{kind}" name="{name}" id="0x{given[(kind, name)]:08x}"/>\n')
    out.write('</resources>\n')
with open(os.path.join(res, 'values', 'ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in pinned:
        if kind == 'id':
            out.write(f'    <item type="id" name="{name}"/>\n')
    out.write('</resources>\n')
print(len(pinned), 'pinned')
